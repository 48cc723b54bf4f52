package garvidor.companyapp.training.Component;

import android.content.Context;
import android.view.View;

/**
 * The training app's confirm dialog: the employer section's dialog under the app's own name.
 */
public class Dialog_Custom extends com.galnoto.employer.common.Dialog_Custom {

    public Dialog_Custom(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context, okListener, cancelListener);
    }
}
