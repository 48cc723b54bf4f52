package util;

/**
 * Stand-in for the in-app billing helper's result (billing is not rebuilt).
 */
public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isFailure() {
        return response != 0;
    }

    public String getMessage() {
        return message;
    }
}
