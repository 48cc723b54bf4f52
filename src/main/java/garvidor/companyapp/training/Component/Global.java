package garvidor.companyapp.training.Component;

import android.content.Context;

import com.galnoto.employer.utils.application.AppEmployer;

import CustomView.BtnViewTypeFile;

/**
 * The application. It sets up the employer section (context and default font) before any screen
 * opens.
 */
public class Global extends AppEmployer {

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /**
     * The display width in pixels; the context must be an Activity.
     */
    public static int getSizeScreen(Context context) {
        return BtnViewTypeFile.getSizeScreen(context);
    }
}
