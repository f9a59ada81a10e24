package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for Forge's ForgeConfigSpec: commented values in sections, loaded from a TOML file
 * with night-config; a missing or invalid value is set to its default and the file saved.
 */
public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private final Map<List<String>, String> sectionComments;

	private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
		this.values = values;
		this.sectionComments = sectionComments;
	}

	/**
	 * Forge's spec has no such method; its config tracker opens, corrects and saves the file.
	 */
	public void load(Path file) throws IOException {
		Files.createDirectories(file.getParent());
		boolean corrected = !Files.exists(file);
		try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
			config.load();
			// Only defined values are checked; keys in the file beyond them stay, while Forge's
			// correction removes unknown keys.
			for (ConfigValue<?> value : values) {
				if (!value.valid.test(config.get(value.path))) {
					// Any invalid value takes the default here; Forge clamps an out-of-range
					// number to the nearer bound instead.
					config.set(value.path, value.defaultValue);
					corrected = true;
				}
				config.setComment(value.path, value.comment);
				value.value = config.get(value.path);
			}
			sectionComments.forEach(config::setComment);
			if (corrected) {
				config.save();
			}
		}
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final T defaultValue;
		private final String comment;
		private final Predicate<Object> valid;
		private Object value;

		ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> valid) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.comment = comment;
			this.valid = valid;
		}

		@SuppressWarnings("unchecked")
		public T get() {
			if (value == null) {
				throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
			}
			return (T) value;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, boolean defaultValue, String comment) {
			super(path, defaultValue, comment, Boolean.class::isInstance);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
			super(path, defaultValue, comment + "\nRange: " + min + " ~ " + max,
					read -> read instanceof Integer number && number >= min && number <= max);
		}
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
		private String comment = "";

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String name) {
			section.add(name);
			sectionComments.put(List.copyOf(section), comment);
			comment = "";
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return add(new BooleanValue(path(name), defaultValue, comment));
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return add(new IntValue(path(name), defaultValue, comment, min, max));
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(values, sectionComments);
		}

		private List<String> path(String name) {
			List<String> path = new ArrayList<>(section);
			path.add(name);
			return path;
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = "";
			return value;
		}
	}
}
