// A plain stand-in for the ad service's initialization listener, not the real SDK.
package initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
