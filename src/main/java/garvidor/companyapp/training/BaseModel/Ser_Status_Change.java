package garvidor.companyapp.training.BaseModel;

/**
 * A plain answer: whether the request was carried out, and a message for the user.
 */
public class Ser_Status_Change {

    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
