// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder, called members only.
package media;

public class SampleExtras {
    public long offset;
    public int size;
    public Object cryptoData;
}
