// The counter that the sample design shows
public class Counter {
    private int fCount;
}
