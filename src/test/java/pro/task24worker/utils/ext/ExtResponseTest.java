/*
 * Feeds JSON parsed by Gson through extractData and uses RxJava's test observer to check that a
 * failed reply errors with a coded ServerException and a successful one yields its contents.
 */
package pro.task24worker.utils.ext;

import com.google.gson.Gson;

import io.reactivex.Single;

import org.junit.Test;

import pro.task24worker.data.remote.model.ServerException;
import pro.task24worker.data.remote.model.method.ExchangeMethod;

/** extractData, which every server call goes through. */
public class ExtResponseTest {
    /**
     * Gson leaves any field absent from the JSON unset, which the empty-object case relies on.
     */
    private ExchangeMethod.Response response(String json) {
        return new Gson().fromJson(json, ExchangeMethod.Response.class);
    }

    @Test
    public void anUnsuccessfulReplyBecomesTheServerExceptionOfItsCode() {
        ExtResponseKt.extractData(Single.just(response("{\"success\":false,\"error\":\"licencebusy\",\"errormsg\":\"busy\"}")))
                .test()
                .assertError(e -> e instanceof ServerException && ((ServerException) e).getCode().equals(ServerException.LICENCE_BUSY)
                        && e.getMessage().equals("busy"));
        // With no success flag and no error string, the code must fall back to UNKNOWN.
        ExtResponseKt.extractData(Single.just(response("{}")))
                .test()
                .assertError(e -> e instanceof ServerException && ((ServerException) e).getCode().equals(ServerException.UNKNOWN));
    }

    @Test
    public void aSuccessfulReplyGivesItsDataAndMessages() {
        // The JSON key fullupdate must reach the wrapper's data as getFullUpdate.
        ExtResponseKt.extractData(Single.just(response("{\"success\":true,\"messages\":[\"ok\"],\"data\":{\"fullupdate\":true}}")))
                .test()
                .assertValue(wrapper -> wrapper.getData().getFullUpdate() && wrapper.getMessages().get(0).equals("ok"));
    }
}
