/*
 * Builds a map from a property name to the set of type names given for it and passes it to
 * ConfigRecorder.validateConfigProperties. Here the map has one property key whose set holds only
 * java.lang.String. The startup context is never read or written.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;

public class ConfigBuildStep$validateConfigProperties1249763973 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] objects) {

        // The map goes into slot 3 before the set is created in slot 1. Slots 2 and 4 then alias
        // slots 1 and 3; they are not copies.
        objects[3] = new java.util.HashMap<>();
        objects[1] = new java.util.HashSet<>();
        Object propertyTypes = objects[1];
        ((java.util.Collection) propertyTypes).add("java.lang.String");

        objects[2] = propertyTypes;
        Object properties = objects[3];
        Object storedTypes = objects[2];
        ((Map) properties).put(
                "kogito.persistence.type",
                storedTypes);

        objects[4] = properties;
        objects[0] = new ConfigRecorder();
        Object storedProperties = objects[4];
        ((ConfigRecorder) objects[0]).validateConfigProperties((java.util.Map) storedProperties);
    }
}
