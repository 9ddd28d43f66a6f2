package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YAML config: dotted paths over nested maps, read and written by snakeyaml. */
public class YamlConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration load(File file) throws IOException {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
			if (map != null) {
				config.root.putAll(map);
			}
		}
		return config;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		// This stub writes snakeyaml's default flow style, with {} for an empty config, whereas
		// Bukkit writes block style and an empty file.
		Files.writeString(file.toPath(), new Yaml().dump(root));
	}

	public YamlConfiguration options() {
		return this;
	}

	/** The plug-in ships no defaults, so there is nothing to copy. */
	public YamlConfiguration copyDefaults(boolean copy) {
		return this;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
}
