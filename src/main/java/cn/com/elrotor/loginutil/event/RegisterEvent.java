/*
 * Holds the result of an account registration, namely the success flag, a message and the account,
 * for delivery to listeners. success defaults to false until set.
 */
package cn.com.elrotor.loginutil.event;

public class RegisterEvent {
    private boolean success;
    private String message;
    private String account;

    public String getMessage() {
        return message;
    }

    public String getAccount() {
        return account;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
