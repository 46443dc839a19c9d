/*
 * Implements NotesInteractor on top of the ticket, profile and settings repositories and the
 * remote task API. Settings reads are wrapped in fromCallable, so they happen when a subscriber
 * subscribes, not when the method is called. updateTicket sends the request, and
 * handleUpdateResult then reads the current reminder interval. It converts the returned ticket
 * payloads to entities, saves them with that interval, and then saves the returned profile. The
 * static access methods are how the lambdas reach the private static helpers, which either call
 * settings or invoke the given Function1.
 */
package pro.task24worker.presentation.ticket.notes;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.data.DataWrapper;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.model.method.UpdateTicketMethod;
import pro.task24worker.data.remote.model.payload.TicketPayload;
import pro.task24worker.data.remote.model.payload.Tickets;
import pro.task24worker.data.remote.model.result.UpdateTicketResult;
import pro.task24worker.utils.ext.ExtDataWrapperKt;
import pro.task24worker.utils.ext.ExtResponseKt;

public final class NotesInteractorImpl implements NotesInteractor {
    private final TicketRepository ticketRepository;
    private final ProfileRepository profileRepository;
    private final SettingsRepository settingsRepository;
    private final ApiProvider apiProvider;

    public NotesInteractorImpl(TicketRepository ticketRepository,
                               ProfileRepository profileRepository,
                               SettingsRepository settingsRepository,
                               ApiProvider apiProvider) {
        Intrinsics.checkNotNullParameter(ticketRepository, "ticketRepository");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
        
        this.ticketRepository = ticketRepository;
        this.profileRepository = profileRepository;
        this.settingsRepository = settingsRepository;
        this.apiProvider = apiProvider;
    }

    // Entry points used by the lambda classes that wrap the private callbacks below.
    public static CompletableSource accessMapHandleUpdateResult(Function1 tmp0, Object p1) {
        return mapHandleUpdateResult(tmp0, p1);
    }

    public static void accessEnablePlanDateReminder(NotesInteractorImpl impl) {
        enablePlanDateReminder(impl);
    }

    public static Integer accessReadPlanDateReminderInterval(NotesInteractorImpl impl) {
        return readPlanDateReminderInterval(impl);
    }

    public static Boolean accessReadPlanDateReminderEnabled(NotesInteractorImpl impl) {
        return readPlanDateReminderEnabled(impl);
    }

    public static Integer accessReadHandleUpdateInterval(NotesInteractorImpl impl) {
        return readHandleUpdateInterval(impl);
    }

    public static Ticket accessMapTicket(Function1 tmp0, Object p1) {
        return mapTicket(tmp0, p1);
    }

    public static MaybeSource accessMapPlanDateReminder(Function1 tmp0, Object p1) {
        return mapPlanDateReminder(tmp0, p1);
    }
    
    @Override
    public Completable enableReminder() {
        // The flag is written only when the returned Completable is subscribed. Calling
        // enableReminder without subscribing changes nothing.
        return Completable.fromAction(() -> accessEnablePlanDateReminder(this));
    }

    private static final void enablePlanDateReminder(NotesInteractorImpl interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        // This class only ever writes true here; it never turns the reminder flag off.
        interactor.settingsRepository.setPlanDateReminderEnabled(true);
    }
    
    
    @Override
    public Maybe<Integer> getPlanDateReminder() {
        // The flag is read once per subscription, so each resubscription reads the setting again.
        Single single = Single.fromCallable(() -> accessReadPlanDateReminderEnabled(this));

        // Emits the reminder interval only while the plan date reminder is enabled.
        final class PlanDateReminderFunction extends Lambda<MaybeSource<? extends Integer>> implements Function1<Boolean, MaybeSource<? extends Integer>> {
            public PlanDateReminderFunction() {
                super(1);
            }

            @Override
            public final MaybeSource<? extends Integer> invoke(Boolean it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // When the flag is false, the interval setting is never read and Maybe.empty() is returned
                // instead.
                return (MaybeSource<? extends Integer>)(it.booleanValue() ? getPlanDateReminderInterval() : (MaybeSource)Maybe.empty());
            }
        }
        
        PlanDateReminderFunction reminderMapper = new PlanDateReminderFunction();
        // Example: with the flag true and an interval of 30, the Maybe emits 30. With the flag
        // false, it completes without a value. An error while reading the flag reaches the
        // subscriber as the Maybe's error.
        return single.flatMapMaybe(p1 -> accessMapPlanDateReminder(reminderMapper, p1));
    }
    
    private static final Boolean readPlanDateReminderEnabled(NotesInteractorImpl interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        return Boolean.valueOf(interactor.settingsRepository.isPlanDateReminderEnabled());
    }
    
    /**
     * A separate deferred Maybe, so the interval setting is only read on the enabled branch.
     */
    private final Maybe<Integer> getPlanDateReminderInterval() {
        return Maybe.fromCallable(() -> accessReadPlanDateReminderInterval(this));
    }
    
    private static final Integer readPlanDateReminderInterval(NotesInteractorImpl interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        return Integer.valueOf(interactor.settingsRepository.getPlanDateReminderInterval());
    }

    @Override
    public Maybe<Ticket> getTicket(String ticketId) {
        // A null id throws at call time, before any Maybe exists.
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");

        Maybe by = this.ticketRepository.getBy(ticketId);
        TicketMapper ticketMapper = TicketMapper.INSTANCE;
        // map runs only when the repository emits an entity. An empty repository Maybe stays
        // empty, and TicketMapper.INSTANCE turns each emitted TicketEntity into a Ticket.
        Maybe mapped = by.map(p1 -> accessMapTicket(ticketMapper, p1));
        return mapped;
    }

    @Override
    public Single<String> updateTicket(String ticketId, String workerNote, String planDate) {
        // All three arguments must be non-null. Empty strings pass these checks and go into the
        // request unchanged.
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        Intrinsics.checkNotNullParameter(workerNote, "workerNote");
        Intrinsics.checkNotNullParameter(planDate, "planDate");

        UpdateTicketMethod.Request request = new UpdateTicketMethod.Request(ticketId, workerNote, planDate);
        Single response = ExtResponseKt.extractData(this.apiProvider.taskApi().updateTicket(request));

        // Stores the returned tickets and profile, then passes the first message on.
        return ExtDataWrapperKt.processDataAndReturnMessage(response, "",
                data -> handleUpdateResult((UpdateTicketResult) data));
    }

    /**
     * Reads the reminder interval from settings on each update, not once per interactor. The
     * tickets save and the profile save are then joined with andThen, tickets first.
     */
    private final Completable handleUpdateResult(UpdateTicketResult result) {


        // Holds the update result so it can be combined with the interval, which is known only
        // after the deferred settings read.
        final class HandleUpdateResultFunction extends Lambda<CompletableSource> implements Function1<Integer, CompletableSource> {
            public final UpdateTicketResult result;

            public HandleUpdateResultFunction(UpdateTicketResult result) {
                super(1);
                this.result = result;
            }

            @Override
            public final CompletableSource invoke(Integer interval) {
                Intrinsics.checkNotNullParameter(interval, "interval");

                Completable saveTickets = saveTickets(result.getTickets(), interval.intValue());
                Completable save = profileRepository.save(result.getProfile());
                // With andThen, the profile save starts only after the ticket save completes. If
                // the ticket save fails, the profile is not saved and the error is passed on.
                return saveTickets.andThen(save);
            }
        }

        
        Single single = Single.fromCallable(() -> accessReadHandleUpdateInterval(this));
        HandleUpdateResultFunction mapper = new HandleUpdateResultFunction(result);
        return single.flatMapCompletable(p1 -> accessMapHandleUpdateResult(mapper, p1));
    }

    /**
     * Converts each TicketPayload to a TicketEntity, keeping their order; three items give three
     * entities. If tickets is null, the repository gets an empty list and a null deleted value. If
     * only its items are null, the list is empty but deleted is still read from tickets.
     */
    private final Completable saveTickets(Tickets tickets, int planDateReminderInterval) {
        List items;
        List<TicketPayload> items2 = tickets != null ? tickets.getItems() : null;
        if (items2 != null) {
            // items2 is a List, so collectionSizeOrDefault returns its size and the list is
            // presized to the item count. The 10 applies only to non-collection iterables.
            ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(items2, 10));
            Iterator iterator = items2.iterator();

            while (iterator.hasNext()) {
                TicketPayload item = (TicketPayload) iterator.next();
                destination.add(new TicketEntity(item));
            }

            items = (List) destination;
        } else {
            // Kotlin's shared immutable empty list, used instead of allocating a new one.
            items = (List) EmptyList.INSTANCE;
        }
        
        Completable saveWithReminder = this.ticketRepository.saveWithReminder(items, tickets != null ? tickets.getDeleted() : null, planDateReminderInterval);
        return saveWithReminder;
    }

    /**
     * Each of these bridges invokes the Function1 and casts the result to the type the Rx operator
     * expects. A result of another type fails with ClassCastException.
     */
    private static final Ticket mapTicket(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "tmp0");
        return (Ticket)tmp0.invoke(p1);
    }

    private static final MaybeSource mapPlanDateReminder(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "tmp0");
        return (MaybeSource)tmp0.invoke(p1);
    }

    /**
     * Performs the same read as readPlanDateReminderInterval, but is reached through
     * handleUpdateResult's deferred Single.
     */
    private static final Integer readHandleUpdateInterval(NotesInteractorImpl interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        return Integer.valueOf(interactor.settingsRepository.getPlanDateReminderInterval());
    }

    private static final CompletableSource mapHandleUpdateResult(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "tmp0");
        return (CompletableSource)tmp0.invoke(p1);
    }
}
