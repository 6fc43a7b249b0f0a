package androidx.core.app;

/**
 * The app's {@link JobIntentService}: a work item whose job was already finished by the system (it then throws a
 * SecurityException when dequeued) is dropped instead of crashing the service.
 */
public abstract class FixedJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
