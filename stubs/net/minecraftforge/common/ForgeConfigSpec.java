// Forge stand-in: config values kept in a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Host: valid values from the file, else defaults; then the file is written back whole. */
    public void load(Path file) throws IOException {
        Map<String, String> read = new HashMap<>();
        String section = "";
        for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
            line = line.trim();
            if (line.startsWith("[")) section = line.replaceAll("[\\[\\]\"]", "");
            else if (!line.startsWith("#") && line.contains("=")) read.put(section + "." + line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
        }
        StringBuilder out = new StringBuilder();
        section = null;
        for (ConfigValue<?> value : values) {
            value.load(read.get(value.section + "." + value.key));
            if (!value.section.equals(section)) out.append("\n[\"").append(section = value.section).append("\"]\n");
            for (String comment : value.comment.split("\n")) {
                if (!comment.isEmpty()) out.append("\t#").append(comment).append('\n');
            }
            out.append("\t").append(value.key).append(" = ").append(value.write()).append('\n');
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.toString().substring(1));
    }

    public static class ConfigValue<T> {
        private final String section, key, comment;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(Builder builder, String key, T defaultValue, String range, Predicate<Object> valid, Function<String, T> parser) {
            this.section = String.join(".", builder.path);
            this.key = key;
            this.comment = builder.comment + range;
            this.defaultValue = value = defaultValue;
            this.valid = valid;
            this.parser = parser;
            builder.comment = "";
            builder.values.add(this);
        }

        public T get() { return value; }
        public void set(T value) { this.value = value; }

        private void load(String text) {
            try {
                T read = text == null ? null : parser.apply(text);
                value = read != null && valid.test(read) ? read : defaultValue;
            } catch (RuntimeException e) {
                value = defaultValue;
            }
        }

        private String write() {
            return value instanceof List<?> list ? list.stream().map(e -> "\"" + e + "\"").collect(Collectors.joining(", ", "[", "]")) : String.valueOf(value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String key, boolean defaultValue) {
            super(builder, key, defaultValue, "", v -> true, s -> s.equals("true") ? Boolean.TRUE : s.equals("false") ? Boolean.FALSE : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String key, int defaultValue, int min, int max) {
            super(builder, key, defaultValue, "\nRange: " + min + " ~ " + max, v -> (Integer) v >= min && (Integer) v <= max, Integer::valueOf);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String key, double defaultValue, double min, double max) {
            super(builder, key, defaultValue, "\nRange: " + min + " ~ " + max, v -> (Double) v >= min && (Double) v <= max, Double::valueOf);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) {
            // Adds the name as one element, where Forge splits a dotted name into nested sections.
            path.add(name);
            return this;
        }

        public Builder pop() {
            // Popping an empty path throws IndexOutOfBoundsException here, where Forge throws
            // IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return new BooleanValue(this, key, defaultValue);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return new IntValue(this, key, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return new DoubleValue(this, key, defaultValue, min, max);
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return new ConfigValue<>(this, key, defaultValue, "", v -> ((List<?>) v).stream().allMatch(elementValidator),
                s -> (List<? extends T>) Arrays.stream(s.replaceAll("^\\[|]$", "").split(","))
                    .map(String::trim).filter(e -> !e.isEmpty()).map(e -> e.replaceAll("^\"|\"$", "")).collect(Collectors.toList()));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }
}
