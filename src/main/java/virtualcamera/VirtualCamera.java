/*
 * A child camera that runs its own set of use cases on top of a base camera. It answers most
 * queries by delegating to the base camera or with fixed values, and the m and n calls throw. Each
 * use case has an active flag in activeStates and a session in controllers. c marks a use case
 * active and runs startUseCase on its session, j marks it inactive and releases its session, and g
 * reopens the session and restarts it if the flag is still set. Each of these three calls
 * ThreadUtil.checkMainThread first.
 */
package virtualcamera;

import common.Preconditions;
import common.ThreadUtil;

import session.SessionCallback;
import session.UseCaseSession;

import androidx.camera.core.impl.C_2;
import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.b0_2;
import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.p_2;
import androidx.camera.core.impl.q_2;
import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.t_2;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import cameraconfig.ConfigSource;

import parent.ParentCameraConfig;

import usecase.ReusableUseCase;
import usecase.UseCase;

public final class VirtualCamera implements t_2 {
    /**
     * Supplies d() and the info that cameraInfo wraps.
     */
    public final t_2 baseCamera;
    public final VirtualCameraInfo cameraInfo;
    public final ConfigSource config;
    /**
     * Holds one session per UseCase; c, j and g fail on requireNonNull when a use case has no
     * entry.
     */
    public final HashMap controllers = new HashMap();
    public final StateHandler handler = new StateHandler(0, this);
    public final HashSet useCases;

    /**
     * The constructor fills this with FALSE for every use case passed in, so a use case outside
     * that set fails the requireNonNull checks.
     */
    public final HashMap activeStates = new HashMap();

    public VirtualCamera(t_2 baseCamera, HashSet useCases, ConfigSource config, ParentCameraConfig parentCameraConfig) {
        this.baseCamera = baseCamera;
        this.config = config;
        this.useCases = useCases;
        this.cameraInfo = new VirtualCameraInfo(baseCamera.h());
        Iterator it = useCases.iterator();
        while (it.hasNext()) {
            this.activeStates.put((UseCase) it.next(), Boolean.FALSE);
        }
    }

    /**
     * Opens the session, then prepares it and attaches config with a SessionCallback. open sits
     * outside the try, so only a C_2 thrown by the later steps is caught.
     */
    public static void startUseCase(UseCaseSession session, D_2 config, d0_2 useCaseConfig) {
        session.open();
        try {
            ThreadUtil.checkMainThread();
            session.prepare();
            session.adapter.attach(config, new SessionCallback(session, 1));
        } catch (C_2 e) {
            Iterator it = useCaseConfig.e.iterator();
            while (it.hasNext()) {
                ((b0_2) it.next()).a();
            }
        }
    }

    /**
     * Returns the use case's only D_2, or null when it has none. For example, an empty list yields
     * null, so c sets the flag without starting anything.
     */
    public static D_2 getConfig(UseCase useCase) {
        List list;
        if (useCase instanceof ReusableUseCase) {
            list = useCase.config.b();
        } else {
            list = DesugarCollections.unmodifiableList(useCase.config.f.a);
        }
        Preconditions.check(null, list.size() <= 1);
        return list.size() == 1 ? (D_2) list.get(0) : null;
    }

    @Override
    public final void a(boolean isActive) {
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final r_2 d() {
        return this.baseCamera.d();
    }

    @Override
    public final void e(o_2 stateListener) {
    }

    @Override
    public final q_2 h() {
        return this.cameraInfo;
    }

    @Override
    public final o_2 i() {
        return p_2.a;
    }

    /**
     * Returns the same value as d(), which comes from the base camera.
     */
    @Override
    public final r_2 k() {
        return d();
    }

    @Override
    public final boolean l() {
        return k().b() == 0;
    }

    @Override
    public final void m(ArrayList useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final void n(ArrayList useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final void c(UseCase child) {
        ThreadUtil.checkMainThread();
        Boolean isActive = (Boolean) this.activeStates.get(child);
        Objects.requireNonNull(isActive);
        if (isActive) {
            return;
        }
        // The flag is set before getConfig runs, so if that step or the start throws, a repeat
        // call returns early at the check above.
        this.activeStates.put(child, Boolean.TRUE);
        D_2 config = getConfig(child);
        if (config != null) {
            UseCaseSession session = (UseCaseSession) this.controllers.get(child);
            Objects.requireNonNull(session);
            startUseCase(session, config, child.config);
        }
    }

    @Override
    public final void j(UseCase child) {
        ThreadUtil.checkMainThread();
        Boolean isActive = (Boolean) this.activeStates.get(child);
        Objects.requireNonNull(isActive);
        if (!isActive) {
            return;
        }
        this.activeStates.put(child, Boolean.FALSE);
        UseCaseSession session = (UseCaseSession) this.controllers.get(child);
        Objects.requireNonNull(session);
        ThreadUtil.checkMainThread();
        session.prepare();
        session.release();
    }

    @Override
    public final void g(UseCase child) {
        ThreadUtil.checkMainThread();
        UseCaseSession session = (UseCaseSession) this.controllers.get(child);
        Objects.requireNonNull(session);
        // open runs even for an inactive use case. When the use case is active, startUseCase opens
        // the session again.
        session.open();
        Boolean isActive = (Boolean) this.activeStates.get(child);
        Objects.requireNonNull(isActive);
        if (!isActive) {
            return;
        }
        D_2 config = getConfig(child);
        if (config != null) {
            startUseCase(session, config, child.config);
        }
    }
}
