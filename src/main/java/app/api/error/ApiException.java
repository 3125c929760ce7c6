package app.api.error;

/**
 * An error body of the login server, thrown while its answer is read.
 */
public class ApiException extends RuntimeException {

    /**
     * The fields are filled from the error body; getMessage returns message as is, possibly null.
     */
    String message;
    String jwt;
    String info;

    @Override
    public String getMessage() {
        return message;
    }

    public String getJwt() {
        return jwt;
    }

    public String getInfo() {
        return info;
    }
}
