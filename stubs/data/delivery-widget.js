// The backend stand-in's home-delivery widget script (written for this project, not the real
// widget). The widget page that POST checkout/delivery answers loads it from the stand-in; it posts
// the messages the app's injected script hands on: loaded once the page is in, priceChange when a
// delivery option is chosen.
window.addEventListener("load", function () {
    window.postMessage({ key: "loaded", value: true }, "*");
    document.querySelectorAll("input[name=delivery]").forEach(function (input) {
        input.addEventListener("change", function () {
            window.postMessage({ key: "priceChange", value: input.value }, "*");
        });
    });
});
