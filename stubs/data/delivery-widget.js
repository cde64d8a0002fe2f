// The backend stand-in's home-delivery widget script (written for this project, not the real
// widget). The widget page that POST checkout/delivery answers loads it from the stand-in; it posts
// the messages the app's injected script hands on: loaded once the page is in, priceChange when a
// delivery option is chosen, after it has told its server (POST option: the form's session and
// the chosen option) which option that is.
window.addEventListener("load", function () {
    window.postMessage({ key: "loaded", value: true }, "*");
    var form = document.querySelector("form");
    document.querySelectorAll("input[name=delivery]").forEach(function (input) {
        input.addEventListener("change", function () {
            var body = "session=" + encodeURIComponent(form.dataset.session) + "&option=" + encodeURIComponent(input.value);
            fetch("option", { method: "POST", headers: { "Content-Type": "application/x-www-form-urlencoded" }, body: body })
                .then(function (response) {
                    if (response.ok) window.postMessage({ key: "priceChange", value: input.value }, "*");
                });
        });
    });
});
