package garvidor.companyapp.training.Base_Partion.Main.Model;

/**
 * A tag of a forum message.
 */
public class Obj_Carets {

    private String title;

    public String getTitle() {
        return title;
    }
}
