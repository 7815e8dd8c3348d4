/*
 * readConfig builds two configurations: the runtime one, which it also registers for the context
 * class loader, and one with no sources at all, so that only ConfigItem defaults apply to
 * HttpBuildTimeConfig. fill walks a root's declared fields reflectively, takes each key from the
 * field's ConfigItem name under the prefix, recurses into ConfigGroup types and converts plain
 * values through convert. convert handles Optional, OptionalInt, List and enums itself and hands
 * every other type to the configuration's own converters. Each call of readConfig replaces all
 * eight static roots.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.util.StringUtil;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The configuration roots that the startup steps read. readConfig builds the runtime configuration
 * (application.properties, system properties, environment), registers it as the one
 * ConfigProvider.getConfig() returns, and fills each root under its Quarkus prefix, with the
 * ConfigItem defaults where nothing is set. HttpBuildTimeConfig is fixed at build time, so it keeps
 * the build's defaults whatever is set at runtime.
 */
public final class Config {

  /**
   * Null until readConfig runs; the startup steps read these fields directly.
   */
  public static io.quarkus.runtime.BannerRuntimeConfig BannerRuntimeConfig;
  public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration;
  public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
  public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig;
  public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
  public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
  public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
  public static io.quarkus.runtime.logging.LogConfig LogConfig;

  private Config() {
  }

  public static void readConfig() {
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    ConfigProviderResolver resolver = ConfigProviderResolver.instance();
    SmallRyeConfig config = ConfigUtils.configBuilder(true).build();
    resolver.registerConfig(config, classLoader);
    // No sources are added, only converters, so fill finds no value here and falls back to each
    // ConfigItem default.
    SmallRyeConfig buildDefaults = new SmallRyeConfigBuilder().addDiscoveredConverters().build();

    BannerRuntimeConfig = fill(new io.quarkus.runtime.BannerRuntimeConfig(), "quarkus.banner", config);
    HttpConfiguration = fill(new io.quarkus.vertx.http.runtime.HttpConfiguration(), "quarkus.http", config);
    HttpBuildTimeConfig = fill(new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig(), "quarkus.http", buildDefaults);
    LiveReloadConfig = fill(new io.quarkus.runtime.LiveReloadConfig(), "quarkus.live-reload", config);
    ShutdownConfig = fill(new io.quarkus.runtime.shutdown.ShutdownConfig(), "quarkus.shutdown", config);
    VertxConfiguration = fill(new io.quarkus.vertx.core.runtime.config.VertxConfiguration(), "quarkus.vertx", config);
    ThreadPoolConfig = fill(new io.quarkus.runtime.ThreadPoolConfig(), "quarkus.thread-pool", config);
    LogConfig = fill(new io.quarkus.runtime.logging.LogConfig(), "quarkus.log", config);
  }

  // Sets every field of a root or group from the key it is named by, or its default.
  // Named groups (Map fields) start empty.
  private static <T> T fill(T group, String prefix, SmallRyeConfig config) {
    try {
      for (Field field : group.getClass().getDeclaredFields()) {
        // Static and final fields are not configuration and are left as they are.
        if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
          continue;
        }
        field.setAccessible(true);
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        // A field with no ConfigItem is named like a hyphenated one: a field readTimeout under
        // "quarkus.http" gets the key "quarkus.http.read-timeout".
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
          name = StringUtil.hyphenate(field.getName());
        } else if (name.equals(ConfigItem.ELEMENT_NAME)) {
          name = field.getName();
        }
        // A PARENT item takes the prefix itself as its key, with no name added.
        String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
        Class<?> type = field.getType();
        // A group gets a new instance from its no-argument constructor and is filled recursively
        // under its own key, for example "quarkus.http.cors" for a field named cors.
        if (type.isAnnotationPresent(ConfigGroup.class)) {
          Constructor<?> constructor = type.getDeclaredConstructor();
          constructor.setAccessible(true);
          field.set(group, fill(constructor.newInstance(), key, config));
        } else if (type == Map.class) {
          // Named groups are not read from the configuration at all.
          field.set(group, new HashMap<>());
        } else {
          // A value that is set wins over the default; the default is used only when no value is
          // found.
          String value = config.getOptionalValue(key, String.class).orElse(null);
          // NO_DEFAULT leaves the value null, which then yields an empty Optional, an empty list
          // or null.
          if (value == null && item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
            value = item.defaultValue();
          }
          Object converted = convert(value, field.getGenericType(), config);
          // A null for a primitive field is not set, so the field keeps its initial value; for
          // example an int with no key and no default stays 0.
          if (converted != null || !type.isPrimitive()) {
            field.set(group, converted);
          }
        }
      }
      return group;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot fill configuration " + prefix, e);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object convert(String value, Type type, SmallRyeConfig config) {
    // For Optional<Integer>, raw is Optional and argument is Integer; for a plain class, argument
    // is null.
    Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    Type argument = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
    if (raw == Optional.class) {
      // The inner value is converted with the type argument, so Optional<List<String>> yields an
      // Optional that holds a list.
      return value == null ? Optional.empty() : Optional.ofNullable(convert(value, argument, config));
    } else if (raw == OptionalInt.class) {
      // Leading and trailing spaces are trimmed; a value that is not a number throws
      // NumberFormatException.
      return value == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(value.trim()));
    } else if (raw == List.class) {
      List<Object> list = new ArrayList<>();
      // Split on commas with blank elements dropped and each element trimmed: "a, ,b" gives [a,
      // b], and no value gives an empty list.
      for (String element : value == null ? new String[0] : value.split(",")) {
        if (!element.trim().isEmpty()) {
          list.add(convert(element.trim(), argument, config));
        }
      }
      return list;
    } else if (value == null) {
      return null;
    } else if (raw.isEnum()) {
      // Enum constants are matched by HyphenateEnumConverter.
      return new HyphenateEnumConverter(raw).convert(value);
    }
    // Every other type uses the converter the runtime configuration registers for it.
    return config.getConverter(raw).convert(value);
  }
}
