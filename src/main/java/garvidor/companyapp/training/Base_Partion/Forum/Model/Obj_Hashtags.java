package garvidor.companyapp.training.Base_Partion.Forum.Model;

/**
 * One hashtag row of a new forum topic.
 */
public class Obj_Hashtags {

    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
