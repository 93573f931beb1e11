// Stand-in for the ads SDK's session state (not rebuilt): k tells whether the app is in front.
package j.e.e;

public final class m_2 {
    public Boolean k;
}
