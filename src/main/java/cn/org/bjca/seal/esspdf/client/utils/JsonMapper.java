/*
 * Wraps one Jackson ObjectMapper whose inclusion rule is set once at construction, then turns
 * objects into JSON strings.
 */
package cn.org.bjca.seal.esspdf.client.utils;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 对象转 JSON
 */
public class JsonMapper {

	private ObjectMapper mapper;

	public JsonMapper(Include include) {
		mapper = new ObjectMapper();
		// This inclusion rule applies to every later toJson call on this instance.
		mapper.setSerializationInclusion(include);
	}

	/**
	 * null 与空值的属性不输出
	 */
	public static JsonMapper nonEmptyMapper() {
		return new JsonMapper(Include.NON_EMPTY);
	}

	public String toJson(Object object) throws IOException {
		// Serialization failures surface as IOException, because Jackson's JsonProcessingException
		// extends it.
		return mapper.writeValueAsString(object);
	}
}
