package garvidor.companyapp.training.Base_Partion.Splash;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;

/**
 * The launcher screen; a push can hand it value_link and type_link.
 */
public class Splash extends AppCompatActivity {

    /**
     * The app's feature switches, in the order of assets/configs.json.
     */
    public static List<Obj_Configs> GetConfigs(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("configs.json"), StandardCharsets.UTF_8)) {
            return Arrays.asList(new Gson().fromJson(reader, Obj_Configs[].class));
        } catch (IOException e) {
            throw new IllegalStateException("assets/configs.json is missing", e);
        }
    }
}
