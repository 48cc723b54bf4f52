package garvidor.companyapp.training.Base_Partion.Splash.Model;

/**
 * One feature switch of the app: its kind and whether it is on (1) or off (0).
 */
public class Obj_Configs {

    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
