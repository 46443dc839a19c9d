/*
 * Function object that pulls the domain string out of a pin-check response; getDomain in
 * LoginInteractorImpl maps its response through the shared INSTANCE.
 */
package pro.task24worker.presentation.login;

import pro.task24worker.data.DataWrapper;
import pro.task24worker.data.remote.model.result.PinCheckResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DomainExtractor extends Lambda<String> implements Function1<DataWrapper<PinCheckResult>, String> {
   public static final DomainExtractor INSTANCE = new DomainExtractor();

   public DomainExtractor() {
      // The 1 is the function's arity, matching its single DataWrapper argument.
      super(1);
   }

   @Override
   public final String invoke(DataWrapper<PinCheckResult> it) {
      return it.getData().getDomain();
   }
}
