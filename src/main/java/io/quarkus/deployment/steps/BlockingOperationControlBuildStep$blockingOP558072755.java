/*
 * Puts the single detector value stored under "proxykey94" into a new list and passes that list to
 * BlockingOperationRecorder.control. Nothing is written back to the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // Slot 0 is filled after slots 1 and 2. All three slots are written before use.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] objects) {
        objects[1] = new java.util.ArrayList<>();
        Object detectors = objects[1];
        Object detector = context.getValue("proxykey94");
        ((java.util.Collection) detectors).add(detector);

        // Slot 2 refers to the same ArrayList as slot 1. The list is not copied before control
        // receives it, and the detector is added without a null check.
        objects[2] = detectors;
        objects[0] = new BlockingOperationRecorder();
        Object storedDetectors = objects[2];
        ((BlockingOperationRecorder) objects[0])
                .control((java.util.List) storedDetectors);
    }

}
