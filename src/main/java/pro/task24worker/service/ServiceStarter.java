/*
 * Two calls to start and stop the task service.
 */
package pro.task24worker.service;

public interface ServiceStarter {
    void startTaskService();

    void stopTaskService();
}
