/*
 * Adapts a stored l_2 value to f_2 so one class can serve seven mapping bodies; apply passes that
 * value and its input to the static body chosen by kind. Kinds 0 and 1 go to the exchange handler,
 * 2 to the response extension, 3 and 4 to the image helper, and 5 to the push mapper.
 */
package pro.task24worker.service.task.handler;

import m7.f_2;

import pro.task24worker.utils.ext.ExtResponseKt;
import pro.task24worker.utils.image.ImageHelperImpl;
import pro.task24worker.utils.notification.PushHandlerImpl;

import s8.l_2;

public final class ResultMapper implements f_2 {
    // selects which mapping body is applied
    public final int kind;
    public final l_2 function;

    public ResultMapper(l_2 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ExchangeHandlerImpl.applyExchangeMapper(function, obj);
            case 1:
                return ExchangeHandlerImpl.applyExchangeTransform(function, obj);
            case 2:
                return ExtResponseKt.applyToSingleResultValue(function, obj);
            case 3:
                return ImageHelperImpl.applyImageMapper(function, obj);
            case 4:
                return ImageHelperImpl.applyImageTransform(function, obj);
            case 5:
                return PushHandlerImpl.applyPushMapper(function, obj);
            // Every kind outside 0 to 5 lands here, so an unexpected kind still maps through the
            // push transform rather than failing.
            default:
                return PushHandlerImpl.applyPushTransform(function, obj);
        }
    }
}
