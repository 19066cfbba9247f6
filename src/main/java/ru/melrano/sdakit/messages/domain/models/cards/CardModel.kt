package ru.melrano.sdakit.messages.domain.models.cards

/**
 * A card of an assistant answer, made by the card parser registered for the card's type.
 */
public interface CardModel
