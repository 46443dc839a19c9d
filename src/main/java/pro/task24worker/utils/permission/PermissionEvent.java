/*
 * Events that carry the PermissionRequest they concern. PermissionHelperImpl posts Granted or
 * Denied after a silent check, and Granted or DeniedByUser after a dialog result. The NeverAsk
 * kind is also declared here.
 */
package pro.task24worker.utils.permission;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pro.task24worker.utils.event.Event;

public abstract class PermissionEvent implements Event {
    private final PermissionRequest request;

    private PermissionEvent(PermissionRequest request) {
        this.request = request;
    }

    /**
     * The marker argument is ignored; every subclass passes null.
     */
    public PermissionEvent(PermissionRequest permissionRequest, DefaultConstructorMarker defaultConstructorMarker) {
        this(permissionRequest);

    }

    public final PermissionRequest getRequest() {
        return this.request;
    }

public static final class NeverAsk extends PermissionEvent {
    public NeverAsk(PermissionRequest permissionRequest) {
        super(permissionRequest, null);
    }
}


public static final class Denied extends PermissionEvent {
    public Denied(PermissionRequest permissionRequest) {
        super(permissionRequest, null);
    }
}


public static final class DeniedByUser extends PermissionEvent {
    public DeniedByUser(PermissionRequest permissionRequest) {
        super(permissionRequest, null);
    }
}


public static final class Granted extends PermissionEvent {
    public Granted(PermissionRequest permissionRequest) {
        super(permissionRequest, null);
    }
}
}
