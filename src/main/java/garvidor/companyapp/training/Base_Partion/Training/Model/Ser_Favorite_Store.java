package garvidor.companyapp.training.Base_Partion.Training.Model;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * The answer to a favourite, a claimed free file or an online link; link is the file's address
 * when there is one.
 */
public class Ser_Favorite_Store extends Ser_Status_Change {

    private String link;

    public String getLink() {
        return link;
    }
}
