package com.quanorix;

/**
 * Set by the game to hear the SDK's login, logout and error messages.
 */
public interface LoginListener {

    void onLoginSuccess(String mode, String accountName, int accountType, String openId, String accessToken);

    void onLogoutSuccess();

    void onError(int code, String message);
}
