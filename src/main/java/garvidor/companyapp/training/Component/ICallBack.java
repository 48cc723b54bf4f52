/*
 * Single-method listener that hands one value of type T onward.
 */
package garvidor.companyapp.training.Component;

public interface ICallBack<T> {
    void callBack(T item);
}
