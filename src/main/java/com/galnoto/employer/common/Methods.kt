/*
 * Static UI helpers that do not depend on each other and keep no state. They swap fragments inside
 * a parent fragment's view, show a delete-confirmation dialog, hide the soft keyboard and report
 * whether a network is connected.
 */
package com.galnoto.employer.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

class Methods {
    companion object {
        /**
         * The target goes into the parent fragment's root view. The method throws if there is no
         * parent fragment, if that parent has no view, or if the view is not a ViewGroup. The
         * current fragment is hidden rather than removed, and a target that is already added is
         * only shown. Because the transaction is on the back stack, pressing back undoes the hide
         * and the show or add. commit schedules the transaction; it does not run immediately.
         */
        fun navigateToFragment(currentFragment: Fragment, targetFragment: Fragment) {
            val container = currentFragment.parentFragment?.view as? ViewGroup
                ?: throw IllegalArgumentException("Container ID not found")

            val parentFragmentManager = currentFragment.parentFragmentManager
            val transaction = parentFragmentManager.beginTransaction()

            transaction.hide(currentFragment)
            if (targetFragment.isAdded) {
                transaction.show(targetFragment)
            } else {
                transaction.add(container.id, targetFragment)
            }
            transaction.addToBackStack(null)
            transaction.commit()
        }

        /**
         * The first callback closes the dialog and then runs listener. The second callback only
         * closes it, so listener runs only through the first.
         */
        fun dialogRemove(contInst: Context,listener: () -> Unit) {
            val dialog = Dialog_Custom(contInst)
            dialog.setlisntener(
                {
                    dialog.dismiss()
                    listener.invoke()
                },
                { dialog.dismiss() }
            )
            dialog.setTitle("حذف آگهی")
            dialog.setMessag("آیا از حذف آگهی اطمینان دارید؟")
            dialog.setOkText("بلی، حذف شود")
            dialog.setCancelText("انصراف")
            dialog.show()
        }

        fun hideKeyboard(context: Context, view: View?) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With a null view, a new View that is not attached is used instead, and its window
            // token is null.
            imm.hideSoftInputFromWindow((view ?: View(context)).windowToken, 0)
        }

        /**
         * A null context, a missing service or no active network each give false.
         */
        fun networkConnection(context: Context?): Boolean {
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetworkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    }
}
