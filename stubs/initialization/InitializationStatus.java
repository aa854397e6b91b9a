// A plain stand-in for the ad service's initialization status, not the real SDK.
package initialization;

public class InitializationStatus {
}
