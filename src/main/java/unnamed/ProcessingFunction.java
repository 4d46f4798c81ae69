/*
 * Function that casts its input to ScanResult, passes it to the processor, and returns that same
 * object.
 */
package unnamed;

public final class ProcessingFunction implements Function {
  public final EventProcessor processor;

  public ProcessingFunction(EventProcessor processor) {
    this.processor = processor;
  }

  @Override
  public final Object apply(Object input) {
    final ScanResult scanResult = (ScanResult) input;
    processor.process(scanResult);
    return scanResult;
  }
}
