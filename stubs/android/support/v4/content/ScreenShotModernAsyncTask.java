// Stand-in for the screenshot library's task base in the support library's package: the support
// library's ModernAsyncTask is package-private, and this class opens it to the screenshot editor.
package android.support.v4.content;

public abstract class ScreenShotModernAsyncTask<Params, Progress, Result> extends ModernAsyncTask<Params, Progress, Result> {
}
