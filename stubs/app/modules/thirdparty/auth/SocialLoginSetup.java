/*
 * Stand-in for the app's set-up of the social sign-in SDKs (Facebook, Google), written from its caller LoginActivity:
 * not the real library. Those sign-ins are services that are not rebuilt here, so there is nothing to set up.
 */
package app.modules.thirdparty.auth;

public class SocialLoginSetup {

    public static void init() {
    }
}
