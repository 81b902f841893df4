package com.cyrotec.app.internet.api;

/** A backend answer. */
public interface IAPIResponse {
}
