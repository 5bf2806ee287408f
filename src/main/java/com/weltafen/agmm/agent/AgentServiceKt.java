/*
 * Declares an empty public final class with no fields, methods or logic of its own.
 */
package com.weltafen.agmm.agent;

public final class AgentServiceKt {
}
