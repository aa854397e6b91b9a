// A plain stand-in for the ad service's load error, not the real SDK.
package ads;

public class LoadAdError {
}
