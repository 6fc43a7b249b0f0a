/*
 * Dagger factory for a mapper with no dependencies. One shared factory instance serves every
 * request, and each get call builds a new, unscoped mapper.
 */
package com.garrinia.vpcore.validation.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MemberTrackingDataMapper_Factory implements Factory<MemberTrackingDataMapper> {
  @Override
  public MemberTrackingDataMapper get() {
    return newInstance();
  }

  public static MemberTrackingDataMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MemberTrackingDataMapper newInstance() {
    return new MemberTrackingDataMapper();
  }

  public static final class InstanceHolder {
    /**
     * Stateless, so a single factory instance can be reused.
     */
    private static final MemberTrackingDataMapper_Factory INSTANCE = new MemberTrackingDataMapper_Factory();

    public static MemberTrackingDataMapper_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
