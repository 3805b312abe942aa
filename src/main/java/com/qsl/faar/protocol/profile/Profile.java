/*
 * Wraps the profile server's JSON body as a value whose equality and hash depend on the body text
 * alone, so two fetches of an identical body compare equal.
 */
package com.qsl.faar.protocol.profile;

/**
 * The profile as the profile server sent it: its JSON body. Two are equal when their bodies are.
 */
public class Profile {
	private final String body;

	public Profile(String body) {
		this.body = body;
	}

	public String getBody() {
		return this.body;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Profile && this.body.equals(((Profile) other).body);
	}

	@Override
	public int hashCode() {
		return this.body.hashCode();
	}
}
