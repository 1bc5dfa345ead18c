// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package app.errors;

/** Why an ad failed to load. */
public final class LoadError {
}
