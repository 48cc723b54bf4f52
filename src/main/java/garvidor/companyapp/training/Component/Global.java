package garvidor.companyapp.training.Component;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.galnoto.employer.utils.application.AppEmployer;
import com.google.gson.Gson;

import java.io.File;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.garvidor.barexamlibrary.ui.view.activity.QuizActivity;

import CustomView.BtnViewTypeFile;
import ir.yotapayamak.dictionarymodule.ui.view.activity.DictionaryActivity;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.DaggerGitHubComponent;
import garvidor.companyapp.training.Network.GitHubComponent;

/**
 * The application. It sets up the employer section (context and default font) before any screen
 * opens.
 */
public class Global extends AppEmployer {

    private static Global instance;
    private GitHubComponent gitHubComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init(this);
        gitHubComponent = DaggerGitHubComponent.builder().apiModule(new GitHubComponent.ApiModule(this)).build();
    }

    public GitHubComponent getGitHubComponent() {
        return gitHubComponent;
    }

    /** Where the app keeps its files: type 1 the encrypted downloads, -1 the channels' files. */
    public static FileProvider getProviderFindFile(Context context) {
        return new FileProvider(context);
    }

    public static class FileProvider {
        private final Context context;

        FileProvider(Context context) {
            this.context = context;
        }

        public File getFileByType(String name, int type) {
            File dir = new File(context.getFilesDir(), type == 1 ? "downloads" : type == -1 ? "channel" : "files");
            dir.mkdirs();
            return new File(dir, name);
        }
    }

    /** The name a downloaded file is stored under: a digest of its own name. */
    public static String namefileEncrtput(String name) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 32) + ".dat";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key that a key number stands for, as stored with the downloads. */
    public static String getkfv(int keyNumber) {
        DbAdapter dbAdapter = new DbAdapter(instance);
        dbAdapter.open();
        String key = dbAdapter.getKey(keyNumber);
        dbAdapter.close();
        return key;
    }

    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    /** From Android 10 on, the app's own files need no storage permission. */
    public static boolean checkNotNeedPermissionStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device's maker and model, e.g. "Google Pixel 7".
     */
    public static String getDeviceModel(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Flags for the app's PendingIntents; API 31 and later require them to say they are immutable.
     */
    public static int getFlag() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static void goToQuizList(Context context) {
        context.startActivity(new Intent(context, QuizActivity.class));
    }

    public static void goToQuizSingle(Context context, int quizId) {
        context.startActivity(new Intent(context, QuizActivity.class).putExtra(QuizActivity.EXTRA_QUIZ_ID, quizId));
    }

    public static void goToDictionary(Context context) {
        context.startActivity(new Intent(context, DictionaryActivity.class));
    }

    /**
     * The Wi-Fi interface's hardware address, or Android's placeholder when it cannot be read.
     */
    public static String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!nif.getName().equalsIgnoreCase("wlan0") || mac == null) continue;
                StringBuilder address = new StringBuilder();
                for (byte b : mac) address.append(String.format("%02X:", b));
                return address.substring(0, address.length() - 1);
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    public static boolean NetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static <T> List<T> convertStringToListOk(String json, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    /**
     * The display width in pixels; the context must be an Activity.
     */
    public static int getSizeScreen(Context context) {
        return BtnViewTypeFile.getSizeScreen(context);
    }
}
