/*
 * Supplies Firebase component factories as eight shared constants, each tagged with an integer
 * index. create() switches on that index to build the matching component from the container it is
 * given. Most indices call a registrar's static create. The heartbeat controller and the
 * user-agent publisher instead take the factory from their component definition and run it.
 * Instances hold nothing but the final index, so a constant can be reused for any number of
 * containers.
 */
package app.registrars;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    public static final RegistrarFactory ABT;
    public static final RegistrarFactory TRANSPORT;
    public static final RegistrarFactory HEARTBEAT_CONTROLLER;
    public static final RegistrarFactory INSTALLATIONS;
    public static final RegistrarFactory MESSAGING;
    public static final RegistrarFactory PERF;
    public static final RegistrarFactory USER_AGENT_PUBLISHER;
    public static final RegistrarFactory REMOTE_CONFIG;
    /**
     * The constants use 0 to 7 in declaration order. A value outside that range still builds
     * something, because it falls to the default branch.
     */
    public final int index;
    static {
        ABT = new RegistrarFactory(0);
        TRANSPORT = new RegistrarFactory(1);
        HEARTBEAT_CONTROLLER = new RegistrarFactory(2);
        INSTALLATIONS = new RegistrarFactory(3);
        MESSAGING = new RegistrarFactory(4);
        PERF = new RegistrarFactory(5);
        USER_AGENT_PUBLISHER = new RegistrarFactory(6);
        REMOTE_CONFIG = new RegistrarFactory(7);
    }
    // Each instance builds the component selected by its index.
    @Override
    public final Object create(final ComponentContainer componentContainer) {
        // Index 7, REMOTE_CONFIG, has no case of its own and is handled by default, like any
        // unknown value. A new factory therefore needs a case added before default.
        switch (index) {
            case 0:
                return AbtRegistrar.create(componentContainer);
            case 1:
                return TransportRegistrar.create(componentContainer);
            case 2: {
                // This component exposes a component definition rather than a static create, so
                // its own factory is fetched and applied to the same container.
                return DefaultHeartBeatController.component().getFactory().create(componentContainer);
            }
            case 3:
                return FirebaseInstallationsRegistrar.create(componentContainer);
            case 4:
                return FirebaseMessagingRegistrar.create(componentContainer);
            case 5:
                return FirebasePerfRegistrar.create(componentContainer);
            case 6:
                return DefaultUserAgentPublisher.component().getFactory().create(componentContainer);
            default:
                return RemoteConfigRegistrar.create(componentContainer);
        }
    }

    /**
     * Any int is accepted. For example, new RegistrarFactory(9).create(c) takes the default branch
     * and returns the remote config registrar's result.
     */
    public RegistrarFactory(int index) {
        this.index = index;
    }
}
