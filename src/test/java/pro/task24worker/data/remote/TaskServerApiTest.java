/*
 * Drives the app's network layer against a TaskServer seeded from a JSON file and started with
 * port 0 for each test. setUp publishes the server's URL as a system property and builds the API
 * provider by chaining NetworkModule's provide methods, each given the same user repository. Tests
 * first register, which stores the domain, sid and name in that repository, then call the exchange
 * and accept endpoints and compare the decoded results with the seed. tearDown clears the property
 * and stops the server, so no test sees another's server or state.
 */
package pro.task24worker.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.local.repo.UserRepositoryImpl;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.model.ServerException;
import pro.task24worker.data.remote.model.method.AcceptTicketMethod;
import pro.task24worker.data.remote.model.method.ExchangeMethod;
import pro.task24worker.data.remote.model.method.PinCheckMethod;
import pro.task24worker.data.remote.model.method.RegisterMethod;
import pro.task24worker.data.remote.model.payload.TicketPayload;
import pro.task24worker.data.remote.model.result.ExchangeResult;
import pro.task24worker.data.remote.model.result.RegistrationResult;
import pro.task24worker.di.module.NetworkModule;
import server.TaskServer;

/** The app's ApiProviderImpl and NetworkModule client against the task server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskServerApiTest {
    private TaskServer server;
    private UserRepository user;
    private ApiProvider api;

    @Before
    public void setUp() throws IOException {
        server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        // The URL is known only after the server has started, so it is set here before the client
        // is built and cleared in tearDown.
        System.setProperty("task24.server", server.url());
        user = new UserRepositoryImpl(RuntimeEnvironment.getApplication());
        NetworkModule module = new NetworkModule();
        // The interceptor, HTTP client and provider are built in this order because each provide
        // method takes the previous one's result.
        api = module.provideApiProvider(user, module.provideHttpClient(module.provideInterceptor(user)));
    }

    @After
    public void tearDown() {
        System.clearProperty("task24.server");
        server.stop();
    }

    /** PIN check on the auth address, then register on the domain's address; keeps the session. */
    private void register(String pin) {
        // The domain from the PIN check is saved before register runs, and the sid and name are
        // saved afterwards, so later calls in the test run as this worker.
        user.saveDomain(api.authApi().getDomain(new PinCheckMethod.Request(pin)).blockingGet().getData().getDomain());
        RegistrationResult registration = api.taskApi().register(new RegisterMethod.Request(pin)).blockingGet().getData();
        user.saveSid(registration.getSid());
        user.saveName(registration.getUserName());
    }

    private ExchangeMethod.Response exchange(long lastUpdate) {
        // lastUpdate goes out as a string. Zero asks for a full update, and a previous response's
        // lastUpdate asks only for what changed since then.
        return api.taskApi().exchange(new ExchangeMethod.Request(String.valueOf(lastUpdate), "1,2,3", null)).blockingGet();
    }

    private static List<String> tickets(ExchangeResult result) {
        // Flattens tickets to "id:STATE" strings in server order, so a whole list can be compared
        // with one equals.
        return result.getTickets().getItems().stream().map(t -> t.getId() + ":" + t.getState()).collect(Collectors.toList());
    }

    @Test
    public void registerThenExchangeGivesTheSeedThenOnlyTheAcceptedTicket() {
        register("111111");
        assertEquals("acme", user.getDomain());
        assertEquals("Ivan Petrov", user.getName());

        // An exchange from zero returns the full seed: six tickets covering every state, three
        // categories, and metadata that includes help_url.
        ExchangeMethod.Response full = exchange(0);
        assertTrue(full.getData().getFullUpdate());
        assertEquals(List.of("101:DISTRIBUTING", "102:DISTRIBUTING", "103:PROCESSING", "104:COMPLETED",
                "105:VERIFIED", "106:CANCELLED"), tickets(full.getData()));
        assertEquals(3, full.getData().getCategories().getItems().size());
        assertEquals("https://manual.example/acme", full.getData().getMetadata().get("help_url").getAsString());

        // Accepting ticket 101 returns it already moved from DISTRIBUTING to PROCESSING.
        TicketPayload accepted = api.taskApi().acceptTicket(new AcceptTicketMethod.Request("101")).blockingGet()
                .getData().getTickets().getItems().get(0);
        assertEquals(TicketPayload.State.PROCESSING, accepted.getState());

        // Passing the full exchange's lastUpdate yields a partial update holding only ticket 101,
        // now carrying worker id 11. The processing count becomes 2: ticket 103 was already
        // PROCESSING and 101 is added.
        ExchangeMethod.Response changes = exchange(full.getLastUpdate());
        assertFalse(changes.getData().getFullUpdate());
        assertEquals(List.of("101:PROCESSING"), tickets(changes.getData()));
        assertEquals("11", changes.getData().getTickets().getItems().get(0).getWorkerId());
        assertEquals("2", changes.getData().getProfile().getProcessingCount());
    }

    @Test
    public void unknownPinAndWrongSidGiveTheErrorsTheAppKnows() {
        // An unknown PIN comes back as an unsuccessful response carrying the licence-not-found
        // code, not as a thrown error.
        PinCheckMethod.Response unknown = api.authApi().getDomain(new PinCheckMethod.Request("0000")).blockingGet();
        assertFalse(unknown.isSuccess());
        assertEquals(ServerException.LICENCE_NOT_FOUND, unknown.getError());

        register("111111");
        // Only the sid is overwritten after a real registration, so the domain stays valid and the
        // refusal comes from the session check.
        user.saveSid("not-a-session");
        ExchangeMethod.Response refused = exchange(0);
        assertFalse(refused.isSuccess());
        assertEquals(ServerException.LICENCE_NOT_ACTIVE, refused.getError());
    }
}
