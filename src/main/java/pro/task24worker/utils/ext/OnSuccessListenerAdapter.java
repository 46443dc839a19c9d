package pro.task24worker.utils.ext;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function as a Play services OnSuccessListener, as addSuccessListener wraps it.
 */
public final class OnSuccessListenerAdapter<T> implements OnSuccessListener<T> {
    private final Function1<? super T, ?> onSuccess;

    public OnSuccessListenerAdapter(Function1<? super T, ?> onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void onSuccess(T result) {
        onSuccess.invoke(result);
    }
}
