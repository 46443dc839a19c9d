package pro.task24worker.presentation;

import java.nio.file.Path;

import org.junit.rules.ExternalResource;

import server.TaskServer;

/** Starts the task server stand-in on its seed for each test and points the app at it. */
public class TaskServerRule extends ExternalResource {
    TaskServer server;

    @Override
    protected void before() throws Exception {
        server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        System.setProperty("task24.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("task24.server");
        server.stop();
    }
}
