/*
 * Splits a result callback across two handlers. A success passes its result to successTarget, and
 * a failure calls failureTarget with no arguments, so the Throwable is not passed on.
 */
package unnamed;

public final class CallbackForwarder implements ResultCallback {
   public final SuccessHandler successTarget;
   public final FailureHandler failureTarget;

   public CallbackForwarder(final CallbackOwner owner, final SuccessHandler successTarget, final FailureHandler failureTarget) {
      this.successTarget = successTarget;
      this.failureTarget = failureTarget;
   }

   public final void onFailure(final Throwable error) {
      this.failureTarget.handle();
   }

   public final void onSuccess(final Object result) {
      this.successTarget.handle(result);
   }
}
