package garvidor.companyapp.training.Base_Partion.Forum.Model;

import java.util.List;

/**
 * A list answer of the forum API.
 */
public class Ser_Forum_List<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
