// Stand-in for Bukkit's FileConfiguration: a YAML file; dotted paths go into sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> root;

	public FileConfiguration(File file)
	{
		try
		{
			// Malformed YAML throws here, whereas Bukkit's YamlConfiguration.loadConfiguration
			// logs it and keeps an empty configuration.
			Map<String, Object> loaded = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			root = loaded != null ? loaded : new LinkedHashMap<>();
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	// No defaults are bundled, so none are copied.
	public FileConfiguration options()
	{
		return this;
	}

	public FileConfiguration copyDefaults(boolean value)
	{
		return this;
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public Object get(String path)
	{
		Object value = root;
		for(String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++)
		{
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		// A null value is kept and saved as null; Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file)
	{
		try
		{
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml().dump(root));
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
