package com.garrinia.app.injection;

import androidx.work.WorkerFactory;

/**
 * The logged-in member's object graph, open from login to logout (see
 * {@link com.garrinia.app.initializers.member.MemberInitializer}).
 */
public interface MemberComponent {

    WorkerFactory workerFactory();
}
